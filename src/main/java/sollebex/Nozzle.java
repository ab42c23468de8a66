/*
 * Simulates a firing source that rides a circle around the origin, holding a fixed pool of 60
 * bullets that it fires in rotation. Each update turns its position and barrel corners by a small
 * step, derives its per-tick motion from the old and new positions, and fires the next pooled
 * bullet every tenth call. draw paints the bullets first and then the barrel, so the barrel stays
 * on top. reset restores the starting position and angle and takes every bullet out of flight.
 */
package sollebex;

import java.awt.Color;
import java.awt.Graphics;

class Nozzle {
    MainPanel main;
    private final Color c;
    private final Color cb;
    private final Vector pos0;
    private Vector pos;
    private Vector prevPos;
    private Vector deltaPos;
    private final double angle0;
    private double angle;
    /**
     * Barrel shape in local coordinates: a 7 by 3 rectangle that extends backwards from the muzzle
     * at the local origin.
     */
    private final Vector lu;
    private final Vector ll;
    private final Vector ru;
    private final Vector rl;
    private Vector lur;
    private Vector llr;
    private Vector rur;
    private Vector rlr;
    /**
     * Angle step per update in radians; at 10 ms ticks this gives about 0.05 radians per second,
     * so one orbit takes roughly 2 minutes.
     */
    private final double deltaPhi = 0.0005;
    final int numbOfBullets = 60;
    /**
     * Slot k is the next bullet to fire, which makes the pool a ring; count is the tick counter
     * that sets the firing rate.
     */
    Bullet[] bullet;
    long count = 0;
    int k = 0;

    public Nozzle(MainPanel main, Color col, Color colB, Vector pos, double phi)
    {
        this.main = main;
        c = col;
        cb = colB;
        // pos0 and angle0 keep the starting pose for reset, while pos and angle change during each
        // update.
        pos0 = new Vector(pos);
        this.pos = new Vector(pos0);
        angle0 = phi;
        this.angle = angle0;
        lu = new Vector(0,1.5);
        ll = new Vector(0,-1.5);
        ru = new Vector(-7,1.5);
        rl = new Vector(-7,-1.5);
        lur = new Vector(lu);
        llr = new Vector(ll);
        rur = new Vector(ru);
        rlr = new Vector(rl);
        lur.rotate(phi);
        llr.rotate(phi);
        rur.rotate(phi);
        rlr.rotate(phi);
        bullet = new Bullet[numbOfBullets];
        for (int i=0; i<numbOfBullets; i++) { bullet[i] = new Bullet(this,cb); }
        prevPos = new Vector(pos);
        deltaPos = new Vector();
    }

    /**
     * Corner offsets are rebuilt from the unrotated templates, so the rotation error built up by
     * many small in-place turns is dropped.
     */
    public void reset()
    {
        for (int i=0;i<numbOfBullets; i++) { bullet[i].reset(); }
        pos = new Vector(pos0);
        angle = angle0;
        lur = new Vector(lu);
        llr = new Vector(ll);
        rur = new Vector(ru);
        rlr = new Vector(rl);
        lur.rotate(angle);
        llr.rotate(angle);
        rur.rotate(angle);
        rlr.rotate(angle);
    }
    
    public void update() {
        // Only angle is wrapped into 0 to 2π; the vectors are turned by the same step, so the
        // barrel keeps a fixed orientation relative to its orbit.
        angle = angle+deltaPhi;
        if (angle>2*Math.PI) { angle -= 2*Math.PI; }
        lur.rotate(deltaPhi);
        llr.rotate(deltaPhi);
        rur.rotate(deltaPhi);
        rlr.rotate(deltaPhi);
        // prevPos must be copied before the in-place rotate, otherwise deltaPos would come out
        // zero. At radius 100 the step has a length of about 100 times 0.0005, which is 0.05
        // units.
        prevPos = new Vector(pos);
        pos.rotate(deltaPhi);
        deltaPos = pos.sub(prevPos);
        count++;
        // With one shot every 10 ticks and 60 slots, each bullet is fired again every 600 ticks,
        // whether or not it has left the disk.
        if (count%10==0) {
            bullet[k++].shoot(pos,deltaPos,angle);
        }
        // k is checked right after the post-increment, so it stays between 0 and 59 and never
        // indexes past the array.
        if (k>=numbOfBullets) { k = 0; }
        if (count>100000) { count = 0; }
        for (int i=0;i<numbOfBullets; i++) { bullet[i].update(); }
    }

    void draw(Graphics g) {
        for (int i=0;i<numbOfBullets; i++) { bullet[i].draw(g); }
        double[] x = new double[4];
        double[] y = new double[4];
        x[0] = pos.add(llr).X();
        y[0] = pos.add(llr).Y();
        x[1] = pos.add(lur).X();
        y[1] = pos.add(lur).Y();
        x[2] = pos.add(rur).X();
        y[2] = pos.add(rur).Y();
        x[3] = pos.add(rlr).X();
        y[3] = pos.add(rlr).Y();
        main.fillPolygon(g,c,x,y,4);
    }
}
