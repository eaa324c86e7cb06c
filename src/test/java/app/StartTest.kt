/*
 * A fresh launch with nothing stored must land on the login form.
 */
package app

import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun startsOnTheLoginScreenWithNothingStored() {
        launch()
        waitFor("Авторизация")
        assertTrue(shows("Почта") && shows("Пароль") && shows("Зарегистрироваться"))
    }
}
