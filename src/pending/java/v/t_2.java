/*
 * Declares three methods that each take an m2.c_2; b also takes a velocity.
 */
package v;

public interface t_2 {
    public float b(float velocity, m2.c_2 densityParam);

    public cf.d_2 c(m2.c_2 densityParam);

    public float a(m2.c_2 densityParam);
}
