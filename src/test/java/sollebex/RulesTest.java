/*
 * Checks the simulation's plain rules without a window: Vector's polar setup, rotation and sums,
 * one Bullet's end of flight near the disc's rim, and a Nozzle's angle stepping and firing
 * schedule. The Bullet and Nozzle tests pass null as the first constructor argument and read
 * public fields right after each update.
 */
package sollebex;

import static org.junit.Assert.*;

import java.awt.Color;

import org.junit.Test;

// Vector's geometry, a bullet's flight and a nozzle's step.
public class RulesTest {

    @Test
    public void vectorPolarRotationAndSums() {
        Vector p = new Vector();
        // At angle π/2 the cosine term vanishes, so the result is (0, 2) up to rounding.
        p.setPol(2, Math.PI/2);
        assertEquals(0, p.X(), 1e-12);
        assertEquals(2, p.Y(), 1e-12);
        Vector v = new Vector(3, 4);
        assertEquals(5, v.mag(), 1e-12);
        // A quarter turn counter-clockwise maps (3, 4) to (-4, 3), and the length stays 5.
        v.rotate(Math.PI/2);
        assertEquals(-4, v.X(), 1e-12);
        assertEquals(3, v.Y(), 1e-12);
        Vector a = new Vector(1, 2);
        Vector s = a.add(new Vector(10, 20)).sub(new Vector(1, 1));
        assertEquals(10, s.X(), 1e-12);
        assertEquals(21, s.Y(), 1e-12);
        // add and sub return new vectors, so a is still (1, 2) afterwards.
        assertEquals(1, a.X(), 0);
        assertEquals(2, a.Y(), 0);
    }

    @Test
    public void bulletStopsPastRadius101() {
        Bullet b = new Bullet(null, Color.red);
        // From 100.6 the test expects one update to reach 101.1, and the next update, now past
        // radius 101, to end the flight.
        b.shoot(new Vector(100.6, 0), new Vector(), 0);
        b.update();
        assertTrue(b.isShot);
        assertEquals(101.1, b.pos.X(), 1e-9);
        b.update();
        assertFalse(b.isShot);
    }

    @Test
    public void nozzleAngleWrapsPast2Pi() {
        Vector p = new Vector();
        p.setPol(100, 0);
        Nozzle n = new Nozzle(null, Color.red, Color.blue, p, 2*Math.PI-0.002);
        for (int i = 0; i < 10; i++) { n.update(); }
        // Ten steps add 0.005 in all, so 2π − 0.002 + 0.005 must come back as 0.003 rather than
        // about 6.286.
        assertEquals(0.003, n.bullet[0].angle, 1e-9);
    }

    @Test
    public void nozzleFiresEvery10thStepAndReusesItsBullets() {
        Nozzle n = new MainPanel(null).nozzle1;
        for (int i = 0; i < 9; i++) { n.update(); }
        assertFalse(n.bullet[0].isShot);
        n.update();
        assertTrue(n.bullet[0].isShot);
        assertFalse(n.bullet[1].isShot);
        Vector first = n.bullet[0].pos0;
        // With 590 more steps, 600 in total, the 60th shot lands in bullet[59] and bullet[0] must
        // have left the disc; ten steps later the 61st shot reuses bullet[0] from a moved nozzle,
        // which gives it a new pos0.
        for (int i = 0; i < 590; i++) { n.update(); }
        assertTrue(n.bullet[59].isShot);
        assertFalse("flown out", n.bullet[0].isShot);
        for (int i = 0; i < 10; i++) { n.update(); }
        assertTrue("reused", n.bullet[0].isShot);
        assertNotEquals(first.X(), n.bullet[0].pos0.X(), 1e-9);
    }
}
