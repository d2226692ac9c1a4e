// Small stand-in for the q.rorbin badgeview library written for this project; not the library
// maker's code. Method names keep the spelling the callers use.
package q.rorbin.badgeview;

/** A number badge drawn over a target view. */
public interface Badge {

    /** Sets the number shown; 0 hides the badge, a negative number shows a plain dot. */
    Badge a(int number);

    /** Sets the badge background colour (a colour value, not a resource id). */
    Badge b(int color);
}
