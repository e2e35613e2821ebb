/*
 * Holds the open curtain of a group. clearIfActive compares by reference and clears only when the
 * given curtain is the active one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CurtainGroup {
    private List<Curtain> curtains = new ArrayList<Curtain>();
    private Curtain active;

    public Curtain getActive() {
        return active;
    }

    public void setActive(Curtain curtain) {
        this.active = curtain;
    }

    public void clearIfActive(Curtain curtain) {
        if (this.active == curtain) {
            this.active = null;
        }
    }
}
