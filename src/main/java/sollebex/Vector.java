package sollebex;

// 2-D vector in the disc's coordinates: x to the right, y up, angles counter-clockwise from +x.
class Vector {

    private double x;
    private double y;

    public Vector() { }

    public Vector(double x, double y) { this.x = x; this.y = y; }

    public Vector(Vector v) { x = v.x; y = v.y; }

    public void setPol(double r, double phi) { x = r*Math.cos(phi); y = r*Math.sin(phi); }

    public void rotate(double phi) {
        double c = Math.cos(phi);
        double s = Math.sin(phi);
        // xr holds the new x so that y below is still computed from the old x; assigning x first
        // would skew the rotation.
        double xr = c*x-s*y;
        y = s*x+c*y;
        x = xr;
    }

    /**
     * add and sub return a new Vector and leave both operands unchanged, as the test checks.
     */
    public Vector add(Vector v) { return new Vector(x+v.x,y+v.y); }

    public Vector sub(Vector v) { return new Vector(x-v.x,y-v.y); }

    public double mag() { return Math.sqrt(x*x+y*y); }

    public double X() { return x; }

    public double Y() { return y; }
}
