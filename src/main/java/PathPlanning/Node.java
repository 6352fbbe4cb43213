package PathPlanning;


/**
 * A cell of the map: its elevation, traversal cost and obstacle flag, and the search data g, f and
 * parent. Nodes are ordered by f, lowest first.
 */
public class Node implements Comparable<Node> {
    // Once set, equal f is ordered larger g first; until then equal f keeps list order.
    private static boolean tiebreaking=false;
    private final int x, y;
    private float g=Float.POSITIVE_INFINITY, f=Float.POSITIVE_INFINITY;
    private Node parent;
    // A is the cached distance to the goal, -1 when not computed.
    public float z, cost=1, A=-1;
    public boolean obstacle;

    public Node(int x, int y, float z) { this.x=x; this.y=y; this.z=z; }

    public static void ChangeTieBreakingFlag() { tiebreaking=true; }

    public int getX() { return(x); }
    public int getY() { return(y); }
    public float getG() { return(g); }
    public float getF() { return(f); }
    public Node getParent() { return(parent); }
    public void setParent(Node parent) { this.parent=parent; }
    public void setF(float g, float h) { this.g=g; f=g+h; }

    /**
     * Coordinates only: a new Node at (0,0) equals the map's node there.
     */
    public boolean equals(Object o) { return(o instanceof Node && ((Node)o).x==x && ((Node)o).y==y); }
    /**
     * Matches equals; a y above 65535 overlaps the bits of x, which only causes collisions.
     */
    public int hashCode() { return((x<<16)|y); }

    public int compareTo(Node o) {
        if (f!=o.f) return(Float.compare(f,o.f));
        // At equal f, a larger g means a smaller h, so nodes nearer the goal come first.
        return(tiebreaking ? Float.compare(o.g,g) : 0);
    }
}
