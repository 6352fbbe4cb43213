package PathPlanning;


/**
 * Plane geometry on grid offsets, in cells.
 */
public class Geometry {
    public static float LongHyp(int dx, int dy) { return((float)Math.sqrt(dx*dx+dy*dy)); }

    // For the triangle parent P, successor S, goal G with sides a=|PS|, b=|SG|, c=|PG|: the turn at
    // S from heading P->S to heading S->G, in radians.
    public static float Angle(float a, float b, float c) {
        if (a==0 || b==0) return(0);
        // Rounding can push the ratio just past 1 or -1, where acos returns NaN.
        double cos=Math.max(-1, Math.min(1, (a*a+b*b-c*c)/(2*a*b)));
        return((float)(Math.PI-Math.acos(cos)));
    }
}
