/*
 * Stand-in for Realm 0.8x, which the generated RealmModelUrlRealmProxy was made for and which
 * cannot be had here. It keeps each file's tables in memory, shared by every Realm opened on that
 * file, and holds only the members that this app calls.
 */
package io.realm;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class Realm {
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, ImplicitTransaction> FILES = new HashMap<String, ImplicitTransaction>();

    private final RealmConfiguration configuration;
    private final ImplicitTransaction transaction;
    boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        synchronized (FILES) {
            ImplicitTransaction shared = FILES.get(configuration.getPath());
            if (shared == null) {
                shared = new ImplicitTransaction(configuration.getPath());
                FILES.put(configuration.getPath(), shared);
            }
            transaction = shared;
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new NullPointerException("No default RealmConfiguration was found. Call setDefaultConfiguration() first");
        }
        // Each call makes a new instance here, whereas Realm caches one per thread and counts its
        // references.
        return new Realm(defaultConfiguration);
    }

    public String getPath() {
        return configuration.getPath();
    }

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public void close() {
        // Only marks this instance closed, with no reference count or release as in Realm.
        closed = true;
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        // No write transaction is needed here, while Realm throws IllegalStateException outside
        // one.
        checkIfValid();
        Table table = table(clazz);
        return bind(clazz, table.getRow(table.addEmptyRow()));
    }

    public <E extends RealmObject> RealmResults<E> allObjects(Class<E> clazz) {
        checkIfValid();
        Table table = table(clazz);
        RealmResults<E> results = new RealmResults<E>();
        // This list is filled once, unlike Realm's results, which follow later changes to the
        // table.
        for (long index = 0; index < table.size(); index++) {
            results.add(bind(clazz, table.getRow(index)));
        }
        return results;
    }

    /**
     * The model's generated proxy makes its table and checks it, which also sets the column
     * indices that the proxy's accessors use.
     */
    private Table table(Class<? extends RealmObject> clazz) {
        Class<?> proxy = proxyClass(clazz);
        synchronized (transaction) {
            Table table = (Table) callStatic(proxy, "initTable");
            callStatic(proxy, "validateTable");
            return table;
        }
    }

    private Object callStatic(Class<?> proxy, String method) {
        try {
            return proxy.getMethod(method, ImplicitTransaction.class).invoke(null, transaction);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private <E extends RealmObject> E bind(Class<E> clazz, Row row) {
        try {
            E object = clazz.cast(proxyClass(clazz).getDeclaredConstructor().newInstance());
            object.row = row;
            object.realm = this;
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> proxyClass(Class<?> clazz) {
        try {
            return Class.forName("io.realm." + clazz.getSimpleName() + "RealmProxy");
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(clazz.getName() + " is not part of the schema for this Realm", e);
        }
    }
}
