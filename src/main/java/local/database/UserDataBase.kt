/*
 * Declares the Room cache for the signed-in user. It has a DAO that writes, reads and clears
 * UserEntity rows, the database exposing it, and an unbuilt builder for user.db.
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
import local.database.entities.UserEntity

@Dao
interface UserDao {
    /**
     * REPLACE overwrites a row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(user: UserEntity)

    /**
     * The signed-in user: the cache holds one user at a time.
     */
    @Query("SELECT * FROM UserEntity LIMIT 1")
    suspend fun getUser(): UserEntity?

    @Query("DELETE FROM UserEntity")
    suspend fun clear()
}

@Database(entities = [UserEntity::class], version = 1, exportSchema = false)
abstract class UserDataBase : RoomDatabase() {
    abstract fun userDao(): UserDao
}

fun getUserDatabase(context: Context): RoomDatabase.Builder<UserDataBase> =
    Room.databaseBuilder(context, UserDataBase::class.java, "user.db")
