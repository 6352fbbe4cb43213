/*
 * Builds a grid of nodes that start with one shared elevation, cost and obstacle flag, and lists
 * each node's passable neighbours for the searches. get_node turns off-grid coordinates into null,
 * so the neighbour scan needs no separate bound checks.
 */
package PathPlanning;

import java.util.ArrayList;


/**
 * A grid elevation map (DEM) of sizex by sizey nodes, 8-connected with diagonals, else 4-connected.
 */
public class Map {
    /**
     * Indexed [x][y] and visible to the package so the searches can reset every node before a run.
     */
    final Node[][] nodes;
    private final boolean diagonals;

    public Map(int sizex, int sizey, float z, float cost, boolean obstacle, boolean diagonals) {
        nodes=new Node[sizex][sizey];
        for (int x=0; x<sizex; x++) for (int y=0; y<sizey; y++) {
            nodes[x][y]=new Node(x,y,z); nodes[x][y].cost=cost; nodes[x][y].obstacle=obstacle;
        }
        this.diagonals=diagonals;
    }

    public Node get_node(int x, int y) {
        return (x<0 || y<0 || x>=nodes.length || y>=nodes[x].length) ? null : nodes[x][y];
    }

    public ArrayList<Node> get_succesors_without_obstacles(Node pos) {
        ArrayList<Node> succ=new ArrayList<Node>();
        Node n;
        for (int dx=-1; dx<=1; dx++) for (int dy=-1; dy<=1; dy++) {
            n=get_node(pos.getX()+dx, pos.getY()+dy);
            // Skips the node itself, diagonal offsets unless diagonals is set, off-grid cells and
            // obstacles; a corner of an open 8-connected map gets 3 successors.
            if ((dx!=0 || dy!=0) && (diagonals || dx==0 || dy==0) && n!=null && !n.obstacle) succ.add(n);
        }
        return(succ);
    }
}
