/*
 * Example of the property forms: loads example-form.xml, shows it in a PropertyDialog and, when
 * the dialog is closed, prints whether it was canceled and the values. Run it as the README says.
 */
import org.fennolio.tools.simplegui.PropertyDialog;
import org.fennolio.tools.simplegui.PropertyPanel;

public class PropertyFormExample {

  public static void main(String[] args) {
    PropertyPanel panel = PropertyPanel.load("/example-form.xml");
    PropertyDialog dialog = new PropertyDialog(null, "Properties", true, panel);
    dialog.pack();
    dialog.setVisible(true);
    System.out.println("canceled: " + dialog.wasCanceled());
    System.out.println("values: " + dialog.getValueMap());
    System.exit(0);
  }
}
