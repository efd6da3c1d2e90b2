/*
 * Implements the c_2 draws on a subclass-supplied java.util.Random: b, c, d and e each call
 * random() anew for every value they return.
 */
package app.random;

import P5.c_2;
import P5.d_2;

import java.util.Random;

public abstract class RandomNumberSource extends c_2 {
  public abstract Random random();

  @Override
  public int b(int max) {
    return d_2.d(random().nextInt(), max);
  }

  @Override
  public int c() {
    return random().nextInt();
  }

  @Override
  public int d(int bound) {
    return random().nextInt(bound);
  }

  @Override
  public long e() {
    return random().nextLong();
  }
}
