// Stand-in for Minecraft's MatrixStack (class_4587): a stack of position/normal matrices (JOML).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.addLast(new class_4665(new Matrix4f(), new Matrix3f()));
    }

    public void method_46416(float x, float y, float z) {
        stack.getLast().positionMatrix.translate(x, y, z);
    }

    public void method_22905(float x, float y, float z) {
        class_4665 e = stack.getLast();
        e.positionMatrix.scale(x, y, z);
        // The normal matrix takes the reciprocal scale even when all three factors are equal, and
        // is left untouched if any factor is zero; the game skips it for equal positive factors.
        if (x != 0 && y != 0 && z != 0) {
            e.normalMatrix.scale(1f / x, 1f / y, 1f / z);
        }
    }

    public void method_22907(Quaternionf quaternion) {
        class_4665 e = stack.getLast();
        e.positionMatrix.rotate(quaternion);
        e.normalMatrix.rotate(quaternion);
    }

    public void method_34425(Matrix4f matrix) {
        stack.getLast().positionMatrix.mul(matrix);
    }

    public void method_22903() {
        class_4665 e = stack.getLast();
        stack.addLast(new class_4665(new Matrix4f(e.positionMatrix), new Matrix3f(e.normalMatrix)));
    }

    public void method_22909() {
        stack.removeLast();
    }

    public class_4665 method_23760() {
        return stack.getLast();
    }

    public static final class class_4665 {
        final Matrix4f positionMatrix;
        final Matrix3f normalMatrix;

        class_4665(Matrix4f positionMatrix, Matrix3f normalMatrix) {
            this.positionMatrix = positionMatrix;
            this.normalMatrix = normalMatrix;
        }

        public Matrix4f method_23761() {
            return positionMatrix;
        }

        public Matrix3f method_23762() {
            return normalMatrix;
        }
    }
}
