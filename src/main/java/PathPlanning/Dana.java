/*
 * Any-angle grid search with one sorted open list and no closed set. Each expanded node relaxes
 * its obstacle-free neighbours, first trying to link each one straight to the expanded node's
 * parent and otherwise to the node itself. The heuristic is the distance to the goal plus CFACTOR
 * times an angle computed from three lengths: the new link and the goal distances of both of its
 * ends. Goal distances are cached per node in A, where -1 means not yet computed.
 */
package PathPlanning;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


public class Dana extends SearchMethod {
	private final List<Node> open;


    public Dana (Map dem,Node init, Node end, short heur, boolean withz, boolean withc){
        // The heur argument is ignored and heuristic 6 is used instead.
        super("3Dana", dem, init, end, (short)6, withz, withc,true);

        // This static call changes tie-breaking for every Node, not only for this search.
        Node.ChangeTieBreakingFlag();
        open=new ArrayList<Node>();
        reexpansion=false;
    }

    protected void clear_internal_data(){open.clear();}

    public boolean search(){
    	if(!check_valid_data()) return(false);
    	Node pos;
    	ArrayList<Node> succlist;
    	// Start is its own parent, so for its neighbours both relaxation options reduce to the
    	// same link.
    	start.setParent(start);
    	start.setF(0,get_h(start, start, goal));
    	open.add(start);
    	start_cpu_counter();

    	while(!open.isEmpty()) {
    		pos=open.remove(0);
    		expnodes++;
    		if (pos.equals(goal)) {
    			end_cpu_counter();
    			clear_internal_data();
    			return(true);
    		}
			succlist = map.get_succesors_without_obstacles(pos);
			for (int i=0; i<succlist.size(); i++)
				updateVertex(pos, succlist.get(i));
			// Sorting after each expansion brings the lowest-ordered node to the front for the
			// next removal.
			Collections.sort(open);
    	}
    	end_cpu_counter();
    	return(false);
    }

    private void updateVertex(Node pos, Node succ) {
    	float angtriangle, newh = 0, gsuct, gsuca;
    	// gsuct is the cost of reaching succ straight from pos's parent; gsuca is the cost through
    	// pos.
    	gsuct = get_g(pos.getParent(), succ, true);
    	gsuca = get_g(pos, succ, true) ;

    	// The parent link wins ties: with gsuct 5 and gsuca 5, succ is linked to the grandparent,
    	// skipping pos.
    	if (gsuct>0 && gsuct<succ.getG() && gsuct <= gsuca) {
    		if (succ.A ==-1) succ.A = Geometry.LongHyp(goal.getX()-succ.getX(), goal.getY()-succ.getY());
    		if (pos.getParent().A ==-1) pos.getParent().A = Geometry.LongHyp(goal.getX()-pos.getParent().getX(), goal.getY()-pos.getParent().getY());
    		angtriangle = Geometry.Angle(Geometry.LongHyp(succ.getX()-pos.getParent().getX(),succ.getY()-pos.getParent().getY()), succ.A, pos.getParent().A);
    		newh = (withz) ? Heuristics.HeuclideanZ(succ, goal) : succ.A;
    		newh +=  angtriangle*CFACTOR;
            // A node is added to open only while it has no parent; later improvements change its f
            // in place and rely on the sort after expansion.
            if ( succ.getParent() == null) open.add(succ);
    		// The test compares f, so a lower g alone does not replace the stored link if the
    		// angle term raises h.
    		if (newh+gsuct < succ.getF()) {
            	succ.setF(gsuct,newh);
            	succ.setParent(pos.getParent());
    		}
    	}
    	else if (gsuca>0 && gsuca<succ.getG()) {

            if (succ.A ==-1) succ.A = Geometry.LongHyp(goal.getX()-succ.getX(), goal.getY()-succ.getY());
            if (pos.A ==-1) pos.A = Geometry.LongHyp(goal.getX()-pos.getX(), goal.getY()-pos.getY());
    		angtriangle = Geometry.Angle(Geometry.LongHyp(succ.getX()-pos.getX(),succ.getY()-pos.getY()), succ.A, pos.A);
    		newh = (withz) ? Heuristics.HeuclideanZ(succ, goal) : succ.A;
    		newh +=  angtriangle*CFACTOR;
            if ( succ.getParent() == null) open.add(succ);
            if (newh+gsuca < succ.getF()) {
            	succ.setF(gsuca,newh);
            	succ.setParent(pos);
            }
    	}
    }
    
    private void print_open(int n)
    {
        int i, f;
        System.out.print("Open ");
        // An n below 1, or one not smaller than the list size, prints the whole list; otherwise
        // only the first n nodes are printed.
        if (n<1 || n>=open.size()){ f=open.size(); System.out.println(open.size() +" nodes:");}
        else{ f=n; System.out.println("(first " +n+ " nodes of " +open.size() +"):");}
        for(i=0; i<f; i++) System.out.println("    "+ open.get(i).toString() + "  P:" + open.get(i).getParent());
        System.out.println();
    }

    private void print_open()
    {
    	print_open(-1);
    }

}
