package valera.app.core.ui;

public final class R {
    private R() { }
}
