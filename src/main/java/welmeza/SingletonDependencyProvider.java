package welmeza;

public final class SingletonDependencyProvider implements qYhNqwUL28s {
    public static SingletonDependencyProvider INSTANCE = new SingletonDependencyProvider();
    public final qYhNqwUL28s<SingletonDependency> delegate = dfXMjpOhcLOAOlc5ssOmW9n4WL.Cda2IOJJZDJKrr4LXp8cgkeEw(new DependencyFactory(new DependencyModule()));

    @Override
    public final Object ph7OJA1tYONsWh8sx() {
        return (SingletonDependency) this.delegate.ph7OJA1tYONsWh8sx();
    }
}
