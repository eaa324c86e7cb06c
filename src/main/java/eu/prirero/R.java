package eu.prirero;

public final class R {
    private R() { }
}
