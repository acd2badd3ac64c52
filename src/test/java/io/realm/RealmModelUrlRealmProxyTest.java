/*
 * Gives RealmModelUrlRealmProxy.validateTable an ImplicitTransaction whose table grows one column
 * at a time. At each stage it checks the start of the RealmMigrationNeededException message: first
 * no table, then too few fields, then a wrong field name.
 */
package io.realm;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;

import org.junit.Test;

public class RealmModelUrlRealmProxyTest {

    /**
     * Returns the refusal's message, and fails the test if the table is accepted; the null return
     * only satisfies Java's rule that every path returns a value.
     */
    private static String refusal(ImplicitTransaction file) {
        try {
            RealmModelUrlRealmProxy.validateTable(file);
        } catch (RealmMigrationNeededException e) {
            return e.getMessage();
        }
        fail("table accepted");
        return null;
    }

    @Test
    public void validateTableRefusesATableThatDoesNotMatchTheModel() {
        ImplicitTransaction file = new ImplicitTransaction("links.realm");
        assertTrue(refusal(file).startsWith("The RealmModelUrl class is missing"));

        file.getTable("class_RealmModelUrl").addColumn(ColumnType.STRING, "link");
        // One column against a model of two gives expected 2 but was 1.
        assertTrue(refusal(file).startsWith("Field count does not match - expected 2 but was 1"));

        file.getTable("class_RealmModelUrl").addColumn(ColumnType.STRING, "date");
        // Two columns pass the count, so the names are checked next, and date is not the datetime
        // the model expects.
        assertTrue(refusal(file).startsWith("Field 'datetime' not found"));
    }
}
