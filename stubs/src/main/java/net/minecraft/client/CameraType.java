// Stand-in for net.minecraft.client.CameraType: the first-person view.
package net.minecraft.client;

public enum CameraType {
    /**
     * The only view here; the game also has two third-person views.
     */
    FIRST_PERSON(true);

    private final boolean firstPerson;

    CameraType(boolean firstPerson) {
        this.firstPerson = firstPerson;
    }

    public boolean m_90612_() {
        return firstPerson;
    }
}
