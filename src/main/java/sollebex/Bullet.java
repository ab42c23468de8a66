/*
 * Models one projectile owned by a Nozzle, drawn as a small rotated rectangle that moves in a
 * straight line once shot. The nozzle calls shoot with its own position, motion and angle, then
 * calls update and draw on every tick, and each does nothing while isShot is false. A bullet
 * leaves flight by itself once it gets more than 101 units from the origin, so its slot can be
 * fired again.
 */
package sollebex;

import java.awt.Color;
import java.awt.Graphics;

class Bullet {

    Nozzle nozzle;
    Vector pos0;
    Vector pos;
    Vector deltaPos;
    Color c;
    double angle;
    /**
     * Distance the bullet moves per tick along its firing angle, before the nozzle's own per-tick
     * motion is added.
     */
    double dDist = 0.5;
    boolean isShot = false;
    /**
     * Corner offsets of an unrotated 1.4 by 2.4 rectangle centred on the bullet position; the
     * r-suffixed fields below hold these corners rotated by the firing angle.
     */
    Vector ll;
    Vector lu;
    Vector ru;
    Vector rl;
    Vector llr;
    Vector lur;
    Vector rur;
    Vector rlr;

    public Bullet(Nozzle n, Color c) {
        nozzle = n;
        this.c = c;
        isShot = false;
        ll = new Vector(-0.7, -1.2);
        lu = new Vector(-0.7, 1.2);
        ru = new Vector(0.7, 1.2);
        rl = new Vector(0.7, -1.2);
    }

    public void reset() {
        isShot = false;
    }

    /**
     * Takes copies of p and of fresh corner vectors, because the nozzle keeps rotating its own
     * position vector in place after firing. The velocity is the muzzle step of length dDist at
     * angle phi plus deltaP, so a bullet fired from a moving nozzle keeps that motion.
     */
    public void shoot(Vector p, Vector deltaP, double phi) {
        angle = phi;
        isShot = true;
        pos0 = new Vector(p);
        pos = new Vector(pos0);
        deltaPos = new Vector();
        deltaPos.setPol(dDist, angle);
        deltaPos = deltaPos.add(deltaP);
        llr = new Vector(ll);
        lur = new Vector(lu);
        rur = new Vector(ru);
        rlr = new Vector(rl);
        llr.rotate(angle);
        lur.rotate(angle);
        rur.rotate(angle);
        rlr.rotate(angle);
    }

    public void disable() {
        isShot = false;
    }

    void update() {
        // The distance check runs before the move, so a bullet can end up one step beyond 101
        // before it is stopped on the next tick.
        if (isShot) {
            if (pos.mag() > 101) {
                isShot = false;
            } else {
                pos = pos.add(deltaPos);
            }
        }
    }

    /**
     * Builds the four screen corners by adding each rotated offset to the current position, then
     * passes them to the panel, which maps world units to pixels.
     */
    void draw(Graphics g) {
        if (isShot) {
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
            nozzle.main.fillPolygon(g, c, x, y, 4);
        }
    }
}
