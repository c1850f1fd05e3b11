// Stand-in for kotlinx.serialization's generated descriptor as R8 left it (serialization.GeneratedDescriptor),
// read by androidx/room/c_2.kt kind 7; not reached by any job. Only the members called.
package serialization;

import java.util.ArrayList;
import java.util.List;

public class GeneratedDescriptor {
    public final String name;
    public final List<String> elementNames = new ArrayList<>();
    public final List<GeneratedDescriptor> elements = new ArrayList<>();

    public GeneratedDescriptor(String name) {
        this.name = name;
    }

    public GeneratedDescriptor elementDescriptor(int index) {
        return elements.get(index);
    }

    public String serialName() {
        return name;
    }
}
