/*
 * Declares the Room cache for projects. It has a DAO that reads, bulk-inserts and wipes
 * ProjectEntity rows, a database class that exposes it with a list-of-strings converter, and a
 * builder for the projects.db file that callers still have to build.
 */
package local.database

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.Transaction
import androidx.room.TypeConverters
import local.database.entities.ProjectEntity
import local.database.utils.converters.ListStringConverter

@Dao
interface ProjectDao {
    @Query("SELECT * FROM ProjectEntity")
    suspend fun getAll(): List<ProjectEntity>

    /**
     * REPLACE: a row whose id already exists is overwritten instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(projects: List<ProjectEntity>)

    @Query("DELETE FROM ProjectEntity")
    suspend fun clear()

    /**
     * Keeps exactly the list the backend gave last.
     */
    @Transaction
    suspend fun replaceAll(projects: List<ProjectEntity>) {
        // Inside the transaction, the delete and the inserts commit together, so a failing insert
        // leaves the old rows in place. An empty list leaves the table empty.
        clear()
        insertAll(projects)
    }
}

@Database(entities = [ProjectEntity::class], version = 1, exportSchema = false)
@TypeConverters(ListStringConverter::class)
abstract class ProjectsDataBase : RoomDatabase() {
    abstract fun projectDao(): ProjectDao
}

fun getProjectsDatabase(context: Context): RoomDatabase.Builder<ProjectsDataBase> =
    Room.databaseBuilder(context, ProjectsDataBase::class.java, "projects.db")
