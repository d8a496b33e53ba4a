// Stand-in for Minecraft 1.20.1's net.minecraft.server.TickTask: a runnable tagged with the tick it was made for (runs only when executed).
package net.minecraft.server;

public class TickTask implements Runnable {
    private final int tick;
    private final Runnable runnable;

    public TickTask(int tick, Runnable runnable) {
        this.tick = tick;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
