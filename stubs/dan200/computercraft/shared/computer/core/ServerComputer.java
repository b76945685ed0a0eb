package dan200.computercraft.shared.computer.core;

/** Stand-in for CC: Tweaked's ServerComputer, which is on or off; no Lua runs. */
public class ServerComputer {
    private boolean on;

    public boolean isOn() { return on; }
    public void turnOn() { on = true; }
    public void shutdown() { on = false; }
}
