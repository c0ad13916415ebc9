/*
 * Holds a single fixed integer resource id for the badge style, grouped under Ids.
 */
package rorbin.badgeview;

public final class BadgeResources {

  private BadgeResources() {
  }

  public static final class Ids {
    public static final int badgeStyleId = 2131886189;

    private Ids() {
    }
  }

}
