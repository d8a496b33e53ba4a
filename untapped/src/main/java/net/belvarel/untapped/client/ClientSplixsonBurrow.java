/*
 * Holds the burrow values that ClientEvents reads when it draws each frame: the movement distance,
 * whether the spot is valid, and whether the marker can go up. They start at 0 and false and
 * change only through the setters.
 */
package net.belvarel.untapped.client;

public class ClientSplixsonBurrow {
    /**
     * The renderer shows a target when this is 2 or less and an arrow when it is larger.
     */
    private static int movementDistance = 0;
    private static boolean validSpot = false;
    private static boolean canGoUp = false;

    public static void set(int movementDistance) {
        ClientSplixsonBurrow.movementDistance = movementDistance;
    }

    public static void setValidSpot(boolean validSpot) {
        ClientSplixsonBurrow.validSpot = validSpot;
    }

    public static int getMovementDistance() {
        return movementDistance;
    }

    public static boolean getValidSpot() {
        return validSpot;
    }

    public static void setCanGoUp(boolean canGoUp) {
        ClientSplixsonBurrow.canGoUp = canGoUp;
    }

    public static boolean getCanGoUp() {
        return canGoUp;
    }


}
