// Stand-in for Minecraft's VoxelShape (class_265): a block-local shape made of boxes (in block units, 0..1).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_265 {
    final List<double[]> boxes;

    class_265(List<double[]> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public boolean method_1110() {
        return boxes.isEmpty();
    }

    public class_238 method_1107() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        double[] b = boxes.get(0).clone();
        for (double[] o : boxes) {
            for (int i = 0; i < 3; i++) {
                b[i] = Math.min(b[i], o[i]);
                b[i + 3] = Math.max(b[i + 3], o[i + 3]);
            }
        }
        return new class_238(b[0], b[1], b[2], b[3], b[4], b[5]);
    }

    /**
     * Returns the stored boxes as given, while Minecraft rebuilds the boxes from its voxel grid.
     */
    public List<class_238> method_1090() {
        List<class_238> list = new ArrayList<>();
        for (double[] b : boxes) list.add(new class_238(b[0], b[1], b[2], b[3], b[4], b[5]));
        return list;
    }

    @Override
    public String toString() {
        return "VoxelShape" + method_1090();
    }
}
