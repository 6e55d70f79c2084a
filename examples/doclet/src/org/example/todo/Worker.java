package org.example.todo;

/**
 * A worker with open tasks for the doclet example.
 *
 * @todo <task priority="high">Split the worker into a reader and a writer.</task>
 */
public class Worker {

    /**
     * How many items are done.
     *
     * @todo <task>Count per day.</task>
     */
    public int done;

    /**
     * Works on an item.
     *
     * @param item the item
     * @param times how often
     * @todo <task priority="low">Report progress.</task>
     */
    public void work(String item, int times) {
    }

    /**
     * Stops the worker.
     *
     * @todo <task>Stop cleanly</unclosed>
     */
    public void stop() {
    }
}
