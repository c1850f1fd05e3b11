// Stand-in for an R8-renamed or private library internal that app/cache/network/EventHelper names
// (no served library holds it under this name); only the members EventHelper uses. It does no library work.
package tasks;

public class TaskSource {
    public static class PendingResult {
        public boolean completed;
        public Object result;

        public void complete() {
            completed = true;
        }
    }

    public final PendingResult task = new PendingResult();

    public void setResult(Object result) {
        task.result = result;
        task.complete();
    }
}
