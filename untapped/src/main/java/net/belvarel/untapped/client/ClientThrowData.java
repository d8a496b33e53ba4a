/*
 * Keeps a single static throw power, zero until set overwrites it, for getThrowPower to read.
 */
package net.belvarel.untapped.client;

public class ClientThrowData {
    private static float throwPower = 0.0F;

    public static void set(float power) {
        throwPower = power;
    }
    public static float getThrowPower() {
        return throwPower;
    }
}
