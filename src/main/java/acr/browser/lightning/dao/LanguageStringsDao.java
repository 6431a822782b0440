/*
 * Room operations on the language_strings table. insert replaces a conflicting row and returns the
 * row ID. Lookups by language code match language_code with LIKE, and getLastUpdatedFor reads only
 * the updated_at column.
 */
package acr.browser.lightning.dao;

import acr.browser.lightning.entities.LanguageStrings;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao public interface LanguageStringsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE) public abstract long insert(
            LanguageStrings dto);

    /**
     * Empties the table, for example before inserting a fresh set of rows.
     */
    @Query("DELETE FROM language_strings") public abstract void deleteAll();

    @Query("SELECT * FROM language_strings") public abstract List<LanguageStrings> getAllDTOs();

    @Query("SELECT * FROM language_strings WHERE language_code LIKE :langCode") public abstract List<LanguageStrings> getLanguageFor(
            String langCode);

    @Query("SELECT updated_at FROM language_strings WHERE language_code LIKE :langCode") public abstract Long getLastUpdatedFor(
            String langCode);
}
