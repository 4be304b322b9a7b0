package app.widget;

import android.graphics.PointF;

import java.util.List;

public class GeometryUtils {

    public static final double TWO_PI = Math.PI * 2;

    /**
     * @param p1 point 1
     * @param p2 point 2
     * @return the distance.
     */
    public static float distance(PointF p1, PointF p2) {
        return (float) Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
    }

    /**
     * 依据起点与重点返回象限
     *
     * <pre>
     * 1|2
     * -+-
     * 4|3
     * </pre>
     *
     * @param p     中点
     * @param center 起点
     * @return ret 4象限，如果继续则返回-1
     */
    public static int quadrant(PointF p, PointF center) {
        // Screen coordinates apply: a smaller y is above the centre. Points on either axis, or at
        // the centre, return -1.
        if (p.x > center.x && p.y < center.y) {
            return 1;
        } else if (p.x < center.x && p.y < center.y) {
            return 2;
        } else if (p.x < center.x && p.y > center.y) {
            return 3;
        } else if (p.x > center.x && p.y > center.y) {
            return 4;
        }
        return -1;
    }

    /**
     * Given a center point, a distance to another point (radius), and a slope, add the points with the same radius
     * about the center but at the opposing angles.
     */
    public static void addOpposingPoints(PointF center, float radius, Double slope, List<PointF> points) {
        float offsetX = 0;
        float offsetY = 0;

        if (slope != null) {
            // atan keeps the angle within (-π/2, π/2), so offsetX is never negative. Slope 1 with
            // radius 10 gives offsets of about 7.07.
            float angle = (float) Math.atan(slope);
            offsetX = (float) (Math.cos(angle) * (float) radius);
            offsetY = (float) (Math.sin(angle) * (float) radius);
        } else {
            // A null slope puts the two points directly left and right of the centre.
            offsetX = radius;
        }

        points.add(new PointF(center.x + offsetX, center.y + offsetY));
        points.add(new PointF(center.x - offsetX, center.y - offsetY));
    }

    /**
     * Convert radians to degrees
     */
    public static double toDegrees(double radians) {
        // For example, π becomes 180.
        return (radians / TWO_PI) * 360;
    }

    /**
     * Rotate the {@param angle} (in radians) by the specified {@param quadrant}
     */
    public static double rotateByQuadrant(double angle, int quadrant) {
        // Negative angles are first shifted by π/2, then (quadrant - 1)·π/2 is added. For example,
        // -π/4 in quadrant 3 gives π/4 + π = 5π/4.
        if (angle < 0) {
            angle += Math.PI / 2;
        }
        angle = angle + (quadrant - 1) * (Math.PI / 2);

        return angle;
    }
}
