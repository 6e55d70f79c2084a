package org.fennolio.tools.digester;

/**
 * The commons digester, with a way to add one rule below several patterns.
 */
public class Digester extends org.apache.commons.digester.Digester {

    /**
     * Adds <b>rule</b> for the pattern <code>prefix/suffix</code> of each
     * of the <b>prefixes</b>.
     */
    public void addRuleForAllPrefixes(String[] prefixes, String suffix, Rule rule) {
        for (int i = 0; i < prefixes.length; i++) {
            addRule(prefixes[i] + "/" + suffix, rule);
        }
    }
}
