/*
 * Checks the searches on small maps by reading back the g values and parent chains they leave in
 * the map's nodes: an exact detour cost around a wall, a cheaper line-of-sight route for Dana,
 * avoidance of a raised or costly cell, failure on blocked or off-map endpoints, and the same goal
 * cost when searches repeat on one map.
 */
package PathPlanning;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class SearchTest {
    // A 10x10 8-connected map with a wall at x=5, y=0..7.
    static Map walled() {
        Map dem=new Map(10,10,0,1,false,true);
        for (int y=0; y<=7; y++) dem.get_node(5,y).obstacle=true;
        return(dem);
    }

    // Searches, then walks the parents from the goal at (x,y) to the start.
    static List<Node> path(SearchMethod s, Map dem, int x, int y) {
        assertTrue(s.search());
        List<Node> p=new ArrayList<Node>();
        // Ends after adding the node that is its own parent, the start; add always returns true,
        // so only the parent test stops the loop.
        for (Node n=dem.get_node(x,y); p.add(n) && n.getParent()!=n; n=n.getParent());
        return(p);
    }

    /**
     * Heuristic 2 is octile in get_h; both searches go from (0,0) to (9,0).
     */
    static Astar astar(Map dem, boolean withz, boolean withc) { return new Astar(dem,new Node(0,0,0),new Node(9,0,0),(short)2,withz,withc); }
    static Dana dana(Map dem, boolean withz, boolean withc) { return new Dana(dem,new Node(0,0,0),new Node(9,0,0),(short)2,withz,withc); }

    @Test public void astarFindsPathAroundWall() {
        Map dem=walled();
        List<Node> p=path(astar(dem,false,false),dem,9,0);
        // Octile steps via (5,8): 3+5·1.414 up plus 4+4·1.414 down give 19.73.
        assertEquals(19.73, dem.get_node(9,0).getG(), 0.01);
        assertEquals(dem.get_node(0,0), p.get(p.size()-1));
        assertTrue(p.contains(dem.get_node(5,8)));
        Map grid=new Map(3,3,0,1,false,false);
        path(new Astar(grid,new Node(0,0,0),new Node(2,2,0),(short)1,false,false),grid,2,2);
        assertEquals(4, grid.get_node(2,2).getG(), 0);
    }

    @Test public void danaFindsShorterAnyAnglePath() {
        Map dem=walled();
        path(astar(dem,false,false),dem,9,0);
        Dana d=dana(dem,false,false);
        List<Node> p=path(d,dem,9,0);
        assertEquals(18.46, dem.get_node(9,0).getG(), 0.01);
        assertEquals(dem.get_node(0,0), p.get(p.size()-1));
        // get_g with los gives -1 when the line crosses an obstacle, so every parent link must be
        // a clear straight segment.
        for (Node n : p) assertTrue(d.get_g(n.getParent(),n,true) >= 0);
    }

    @Test public void elevationAndCostChangeThePath() {
        for (boolean z : new boolean[]{true,false}) {
            Map dem=new Map(10,3,0,1,false,true);
            if (z) dem.get_node(4,0).z=5; else dem.get_node(4,0).cost=10;
            assertTrue(path(astar(dem,false,false),dem,9,0).contains(dem.get_node(4,0)));
            // With the matching option on, passing (4,0) costs more than stepping around it
            // through row 1.
            assertFalse(path(astar(dem,z,!z),dem,9,0).contains(dem.get_node(4,0)));
            assertNotEquals(path(dana(dem,false,false),dem,9,0), path(dana(dem,z,!z),dem,9,0));
        }
    }

    @Test public void invalidOrUnreachableGoalFails() {
        Map dem=walled();
        assertFalse(new Astar(dem,new Node(5,0,0),new Node(9,0,0),(short)2,false,false).search());
        assertFalse(new Dana(dem,new Node(0,0,0),new Node(10,0,0),(short)2,false,false).search());
        // Blocks all three neighbours of the corner goal, leaving it unreachable.
        dem.get_node(8,0).obstacle=dem.get_node(8,1).obstacle=dem.get_node(9,1).obstacle=true;
        assertFalse(astar(dem,false,false).search());
        assertFalse(dana(dem,false,false).search());
    }

    @Test public void searchingAgainGivesSameCost() {
        Map dem=walled();
        path(dana(dem,false,false),dem,9,0);
        float g=dem.get_node(9,0).getG();
        path(astar(dem,false,false),dem,9,0);
        path(dana(dem,false,false),dem,9,0);
        assertEquals(g, dem.get_node(9,0).getG(), 0);
    }
}
