/*
 * Declares Room queries for the mini_app_list table: insert with replace, list all rows or rows
 * ordered by most clicks, and fetch or delete by id.
 */
package acr.browser.lightning.dao;

import acr.browser.lightning.model.MiniAppModel;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface MiniAppModelDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertData(MiniAppModel model);

    @Query("SELECT * FROM mini_app_list")
    List<MiniAppModel> getAll();

    @Query("SELECT * FROM mini_app_list ORDER BY click_frequency DESC")
    List<MiniAppModel> fetchMiniAppList();

    /**
     * The id is compared with LIKE, so SQLite matches the text form of the number, for example 42
     * against "42".
     */
    @Query("SELECT * FROM mini_app_list WHERE id LIKE :id")
    MiniAppModel fetMiniAppData(long id);

    @Query("DELETE FROM mini_app_list where id like :id")
    void deleteMiniAppData(long id);
}
