/*
 * Room entity for a table of named settings, one row per key. Each row keeps its value in the
 * column that matches its Java type (text, integer, boolean or double), and the other value
 * columns stay null. Callers pick a typed constructor to fill the key and one value, then read
 * back through the matching getter. All value fields are boxed, so a null can be stored and read
 * back to mean that the value is absent.
 */
package acr.browser.lightning.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "key_value_local_storage")
public class KeyValueLocalStorage {
    /**
     * keyName is the primary key, so saving a second row with the same key name can collide with
     * the first, depending on the DAO's conflict rule.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "keyName")
    public String keyName ;

    @ColumnInfo(name = "stringValue")
    public String stringValue;

    @ColumnInfo(name = "intValue")
    public Integer intValue;

    @ColumnInfo(name = "booleanValue")
    public Boolean booleanValue;

    @ColumnInfo(name = "doubleValue")
    public Double doubleValue;

    @ColumnInfo(name = "lastUpdatedMillis")
    public Long lastUpdatedMillis;

    public KeyValueLocalStorage() {
    }

    /**
     * Each typed constructor sets only the key and one value column. lastUpdatedMillis stays null
     * until setLastUpdatedMillis is called.
     */
    @Ignore
    public KeyValueLocalStorage(@NonNull String keyName, String stringValue) {
        this.keyName = keyName;
        this.stringValue = stringValue;
    }

    @Ignore
    public KeyValueLocalStorage(@NonNull String keyName, Integer intValue) {
        this.keyName = keyName;
        this.intValue = intValue;
    }

    @Ignore
    public KeyValueLocalStorage(@NonNull String keyName, Boolean booleanValue) {
        this.keyName = keyName;
        this.booleanValue = booleanValue;
    }

    @Ignore
    public KeyValueLocalStorage(@NonNull String keyName, Double doubleValue) {
        this.keyName = keyName;
        this.doubleValue = doubleValue;
    }

    public Boolean getBooleanValue() {
        return booleanValue;
    }

    public Double getDoubleValue() {
        return doubleValue;
    }

    public Integer getIntValue() {
        return intValue;
    }

    @NonNull
    public String getKeyName() {
        return keyName;
    }

    public Long getLastUpdatedMillis() {
        return lastUpdatedMillis;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setBooleanValue(Boolean booleanValue) {
        this.booleanValue = booleanValue;
    }

    public void setDoubleValue(Double doubleValue) {
        this.doubleValue = doubleValue;
    }

    public void setIntValue(Integer intValue) {
        this.intValue = intValue;
    }

    public void setKeyName(@NonNull String keyName) {
        this.keyName = keyName;
    }

    public void setLastUpdatedMillis(Long lastUpdatedMillis) {
        this.lastUpdatedMillis = lastUpdatedMillis;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }
}
