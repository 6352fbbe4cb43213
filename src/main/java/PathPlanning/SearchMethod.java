package PathPlanning;

import java.lang.management.ManagementFactory;


/**
 * Base of the searches: the map, start and goal, the options, and the g and h costs they share.
 */
public abstract class SearchMethod {
    // Weight of a turn angle, in radians, added to the heuristic.
    protected static final float CFACTOR=0.5f;
    protected String name;
    protected Map map;
    protected Node start, goal;
    protected short heuristic;
    protected boolean withz, withc, anyangle, reexpansion=true;
    protected int expnodes;
    // CPU time of the search, in nanoseconds.
    protected long cputime;

    public SearchMethod(String name, Map map, Node init, Node end, short heuristic, boolean withz, boolean withc, boolean anyangle) {
        this.name=name; this.map=map; start=init; goal=end; this.heuristic=heuristic;
        this.withz=withz; this.withc=withc; this.anyangle=anyangle;
    }

    public abstract boolean search();

    protected abstract void clear_internal_data();

    // Readies a fresh search on the map's own start and goal nodes; false when either is off the
    // map or on an obstacle.
    protected boolean check_valid_data() {
        // start and goal may be Nodes outside the map, so the map's own nodes are looked up by
        // coordinates.
        Node s=map.get_node(start.getX(),start.getY()), g=map.get_node(goal.getX(),goal.getY());
        if (s==null || g==null || s.obstacle || g.obstacle) return(false);
        // Wipes the g, f, parent and cached A left by any earlier search on this map.
        for (Node[] col : map.nodes) for (Node n : col) { n.setF(Float.POSITIVE_INFINITY,0); n.setParent(null); n.A=-1; }
        clear_internal_data();
        expnodes=0; start=s; goal=g;
        return(true);
    }

    protected void start_cpu_counter() { cputime=ManagementFactory.getThreadMXBean().getCurrentThreadCpuTime(); }

    protected void end_cpu_counter() { cputime=ManagementFactory.getThreadMXBean().getCurrentThreadCpuTime()-cputime; }

    /**
     * pos is the parent and succ the candidate; unknown heuristic codes give 0. In case 6 a
     * right-angle turn adds 0.5*1.571=0.785.
     */
    protected float get_h(Node pos, Node succ, Node goal) {
        switch (heuristic) {
            case 1: return(Heuristics.Hmanhattan(succ,goal));
            case 2: return(Heuristics.Hoctile(succ,goal));
            case 3: return(Heuristics.Heuclidean(succ,goal));
            case 4: return(Heuristics.HeuclideanZ(succ,goal));
            case 6: return((withz ? Heuristics.HeuclideanZ(succ,goal) : Heuristics.Heuclidean(succ,goal))
                    + CFACTOR*Geometry.Angle(Heuristics.Heuclidean(pos,succ), Heuristics.Heuclidean(succ,goal), Heuristics.Heuclidean(pos,goal)));
            default: return(0);
        }
    }

    // The g that 'to' gets when reached straight from 'from', along the Bresenham line between them;
    // -1 when los is set and a cell of the line is an obstacle.
    protected float get_g(Node from, Node to, boolean los) {
        int x=from.getX(), y=from.getY(), dx=Math.abs(to.getX()-x), dy=Math.abs(to.getY()-y), e2, cells=0;
        int sx=Integer.signum(to.getX()-x), sy=Integer.signum(to.getY()-y), err=dx-dy;
        float climb=0, cost=0, z=from.z;
        Node n;
        while (true) {
            n=map.get_node(x,y);
            // With both ends on the map every line cell is on it, so n is not null; without los,
            // obstacle cells still count.
            if (los && n.obstacle) return(-1);
            climb+=Math.abs(n.z-z); z=n.z; cost+=n.cost; cells++;
            // The end cell is checked and counted before the loop stops, so cells includes both
            // ends.
            if (x==to.getX() && y==to.getY()) break;
            // A step may move both x and y, giving a diagonal cell.
            e2=2*err;
            if (e2>-dy) { err-=dy; x+=sx; }
            if (e2<dx) { err+=dx; y+=sy; }
        }
        // dx=3, dy=4 and climb 12 with withz give len 13; withc scales it by the mean cost of the
        // line cells.
        float len=(float)Math.sqrt(dx*dx+dy*dy+(withz ? climb*climb : 0));
        return(from.getG()+len*(withc ? cost/cells : 1));
    }
}
