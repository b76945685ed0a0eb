package dan200.computercraft.shared.computer.core;

/** Stand-in for CC: Tweaked's ComputerFamily. */
public enum ComputerFamily { NORMAL, ADVANCED, COMMAND }
