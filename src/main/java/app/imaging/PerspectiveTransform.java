/*
 * Builds 3x3 projective matrices that map one four-corner shape onto another.
 * quadrilateralToQuadrilateral maps the source corners onto a unit square by inverting
 * squareToQuadrilateral with buildAdjoint. It then maps the square onto the destination corners
 * and multiplies the two matrices with times. Both corner sets must follow the square's order:
 * (0,0), (1,0), (1,1), (0,1).
 */
package app.imaging;

/**
 * <p>This class implements a perspective transform in two dimensions. Given four source and four
 * destination points, it will compute the transformation implied between them.</p>
 *
 */
public final  class PerspectiveTransform {

  /**
   * Field mXY is the weight of input term X (0 for x, 1 for y, 2 for the constant 1) in output row
   * Y (0 for x', 1 for y', 2 for the divisor w). So a point maps to x' = (m00*x + m10*y + m20)/w,
   * with w = m02*x + m12*y + m22.
   */
  public final float m00;
  public final float m10;
  public final float m20;
    public final float m01;
    public final float m11;
    public final float m21;
    public final float m02;
    public final float m12;
    public final float m22;

  public PerspectiveTransform(float m00,
                               float m10,
                               float m20,
                               float m01,
                               float m11,
                               float m21,
                               float m02,
                               float m12,
                               float m22) {
    this.m00 = m00;
    this.m01 = m01;
    this.m02 = m02;
    this.m10 = m10;
    this.m11 = m11;
    this.m12 = m12;
    this.m20 = m20;
    this.m21 = m21;
    this.m22 = m22;
  }

  public static PerspectiveTransform quadrilateralToQuadrilateral(
      float x0, float y0,
      float x1, float y1,
      float x2, float y2,
      float x3, float y3,

      float x0p, float y0p,
      float x1p, float y1p,
      float x2p, float y2p,
      float x3p, float y3p) {

    PerspectiveTransform qToS = quadrilateralToSquare(x0, y0, x1, y1, x2, y2, x3, y3);
    PerspectiveTransform sToQ = squareToQuadrilateral(x0p, y0p, x1p, y1p, x2p, y2p, x3p, y3p);
    // sToQ.times(qToS) applies qToS first, so each source corner lands on a square corner and then
    // on the matching destination corner.
    return sToQ.times(qToS);
  }

    public static  PerspectiveTransform squareToQuadrilateral(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
    float dx3 = x0 - x1 + x2 - x3;
    float dy3 = y0 - y1 + y2 - y3;
    // Both sums are zero when x0+x2 equals x1+x3 and y0+y2 equals y1+y3, that is, when the corners
    // form a parallelogram, which needs no perspective row. For example, (0,0),(2,0),(2,1),(0,1)
    // gives m00=2, m11=1, m22=1 and zero everywhere else, which stretches x by 2.
    if (dx3 == 0.0f && dy3 == 0.0f) {
      // Affine
      return new PerspectiveTransform(x1 - x0, x2 - x1, x0,
                                      y1 - y0, y2 - y1, y0,
                                      0.0f,      0.0f,     1.0f);
    } else {
      float dx1 = x1 - x2;
      float dx2 = x3 - x2;
      float dy1 = y1 - y2;
      float dy2 = y3 - y2;
      // This is zero for degenerate corners, such as collinear ones; float division then gives
      // infinity or NaN rather than an exception. For (0,0),(2,0),(1,1),(0,1), the denominator is
      // -1, a13 is 0 and a23 is 1. That gives m00=2, m11=2 and m12=1, so square corner (1,1) maps
      // to (2,2)/2 = (1,1).
      float denominator = dx1 * dy2 - dx2 * dy1;
      float a13 = (dx3 * dy2 - dx2 * dy3) / denominator;
      float a23 = (dx1 * dy3 - dx3 * dy1) / denominator;
      return new PerspectiveTransform(x1 - x0 + a13 * x1, x3 - x0 + a23 * x3, x0,
                                      y1 - y0 + a13 * y1, y3 - y0 + a23 * y3, y0,
                                      a13, a23, 1.0f);
    }
  }

  private static PerspectiveTransform quadrilateralToSquare(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
    // Here, the adjoint serves as the inverse:
    return squareToQuadrilateral(x0, y0, x1, y1, x2, y2, x3, y3).buildAdjoint();
  }

  private PerspectiveTransform buildAdjoint() {
    // Adjoint is the transpose of the cofactor matrix:
    return new PerspectiveTransform(m11 * m22 - m12 * m21, m12 * m20 - m10 * m22, m10 * m21 - m11 * m20,
                                    m02 * m21 - m01 * m22, m00 * m22 - m02 * m20, m01 * m20 - m00 * m21,
                                    m01 * m12 - m02 * m11, m02 * m10 - m00 * m12, m00 * m11 - m01 * m10);
  }

  private PerspectiveTransform times(PerspectiveTransform other) {
    return new PerspectiveTransform(m00 * other.m00 + m10 * other.m01 + m20 * other.m02,
                                    m00 * other.m10 + m10 * other.m11 + m20 * other.m12,
                                    m00 * other.m20 + m10 * other.m21 + m20 * other.m22,
                                    m01 * other.m00 + m11 * other.m01 + m21 * other.m02,
                                    m01 * other.m10 + m11 * other.m11 + m21 * other.m12,
                                    m01 * other.m20 + m11 * other.m21 + m21 * other.m22,
                                    m02 * other.m00 + m12 * other.m01 + m22 * other.m02,
                                    m02 * other.m10 + m12 * other.m11 + m22 * other.m12,
                                    m02 * other.m20 + m12 * other.m21 + m22 * other.m22);
  }
}
