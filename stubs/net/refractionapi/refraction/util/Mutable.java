// Stand-in for the Refraction library's Mutable: a shared, changeable value.
package net.refractionapi.refraction.util;

public class Mutable<T> {
    private T value;

    public Mutable(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
