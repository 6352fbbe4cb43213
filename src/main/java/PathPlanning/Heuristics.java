/*
 * Estimates the remaining distance between two nodes four ways: summed axis offsets, octile,
 * straight line, and straight line with the elevation difference as a third axis.
 */
package PathPlanning;


/**
 * Distances from a node to the goal, in cells.
 */
public class Heuristics {
    public static float Hmanhattan(Node a, Node b) { return(Math.abs(a.getX()-b.getX())+Math.abs(a.getY()-b.getY())); }

    public static float Hoctile(Node a, Node b) {
        int dx=Math.abs(a.getX()-b.getX()), dy=Math.abs(a.getY()-b.getY());
        // Diagonal steps cover min(dx,dy) at root 2 each, so dx=3, dy=1 gives 3+0.414=3.41.
        return((float)(Math.max(dx,dy)+(Math.sqrt(2)-1)*Math.min(dx,dy)));
    }

    public static float Heuclidean(Node a, Node b) { return(Geometry.LongHyp(a.getX()-b.getX(), a.getY()-b.getY())); }

    public static float HeuclideanZ(Node a, Node b) {
        float h=Heuclidean(a,b), dz=a.z-b.z;
        return((float)Math.sqrt(h*h+dz*dz));
    }
}
