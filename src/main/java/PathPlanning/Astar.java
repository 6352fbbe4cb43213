/*
 * Grid A* search. The start is placed in a sorted open list, and the head of that list is expanded
 * and moved to a closed table keyed by hash code. Each successor not yet closed is relaxed through
 * update_vertex. Success is reported when the goal is removed from open.
 */
package PathPlanning;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;


public class Astar extends SearchMethod{
    private List <Node> open;
    private Hashtable closed;

    public Astar() {
        // Builds a search over a small fixed map, with start and goal at fixed coordinates and
        // heuristic 0.
        super("null", new Map(3,3,1,1,false,true), new Node(0,0,0), new Node(1,1,0), (short)0, false, false, false);
        open=new ArrayList(); closed=new Hashtable();
    }

    public Astar (Map dem, Node init, Node end, short heur, boolean withz,boolean withc) {
        super("A*", dem, init, end, heur, withz, withc, false);

        // With elevation enabled, the caller's heuristic choice is replaced by heuristic 4.
        if (withz) heuristic=4;

        open=new ArrayList();
        closed=new Hashtable();
    }

    protected void clear_internal_data(){
        open.clear(); closed.clear();
    }

    public boolean search()
    {
        if (!check_valid_data()) return (false);

        ArrayList<Node> succlist;
        Node pos, aux;
        // The map's stored node is seeded rather than the given start, and it is its own parent to
        // mark the path root.
        map.get_node(start.getX(),start.getY()).setParent(start);
        map.get_node(start.getX(),start.getY()).setF(0,get_h(start,start,goal));
        open.add(map.get_node(start.getX(),start.getY()));

        start_cpu_counter();

        while(!open.isEmpty()){
            pos =open.remove(0);
            closed.put(pos.hashCode(), pos);
            expnodes++;

            // Internal data is cleared only on success; on failure the lists stay filled until
            // clear_internal_data is called.
            if(pos.equals(goal)){ clear_internal_data(); end_cpu_counter(); return(true);}

            succlist = map.get_succesors_without_obstacles(pos);

            for(int i=0;i<succlist.size();i++)
            { aux = succlist.get(i);

                if (closed.get(aux.hashCode())==null ) update_vertex(pos,aux);
            }

            // Re-sorting after each expansion keeps the lowest-ordered node at index 0 for the
            // next removal.
            Collections.sort(open);
        }
        end_cpu_counter();
        return(false);
    }

    private void update_vertex(Node pos, Node succ){
        int x, y;
        float gsuc;

        gsuc= get_g(pos,succ,true);

        // A cost that is not positive is rejected, as is any cost that does not improve the stored
        // g.
        if(gsuc<succ.getG() && gsuc>0)
        { x=succ.getX(); y=succ.getY();
            map.get_node(x,y).setF(gsuc,get_h(pos,succ,goal));
            map.get_node(x,y).setParent(pos);
            // Removing before adding keeps a node in open at most once, even when it is improved
            // again.
            open.remove(map.get_node(x,y)); open.add(map.get_node(x,y));
        }
    }
}
