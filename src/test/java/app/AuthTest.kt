package app

import BackendServer
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.runBlocking
import local.database.UserDataBase
import local.secureStore.AuthStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.NavigationIntent
import unnamed.NavigationViewModel

class AuthTest : AppTest() {
    private fun register(email: String, login: String, password: String, copy: String = password, consent: Boolean = true) {
        type("Почта", email)
        type("Логин", login)
        type("Пароль", password)
        type("Повторите пароль", copy)
        // onNode needs exactly one match, so the consent box must be the only toggleable node on
        // the screen.
        if (consent) compose.onNode(isToggleable()).apply { runCatching { performScrollTo() } }.performClick()
        click("Зарегистрироваться")
    }

    @Test
    fun signUpStoresTheSessionAndLeavesTheAuthScreens() {
        launch()
        waitFor("Авторизация")
        // This opens the registration screen; the click inside register() submits the form.
        click("Зарегистрироваться")
        waitFor("Регистрация")
        register("ann@uni.ru", "ann", "secret123", consent = false)
        waitFor("Нужно согласие на обработку данных")
        // Without consent the form is refused on the device, so no request reaches the backend.
        assertFalse(backend.requests.any { it.startsWith("POST /auth/register") })
        compose.onNode(isToggleable()).performClick()
        click("Зарегистрироваться")
        waitFor("Добро пожаловать!")
        val store = koin<AuthStore>()
        assertTrue(store.getAccessToken().isNotEmpty() && store.getRefreshToken().isNotEmpty())
        assertEquals("ann@uni.ru", runBlocking { koin<UserDataBase>().userDao().getUser() }?.email)
    }

    @Test
    fun eachSignUpRuleShowsItsTextAndSendsNothing() {
        launch()
        waitFor("Авторизация")
        click("Зарегистрироваться")
        waitFor("Регистрация")
        // Every field breaks a rule: a two-letter email and login, a five-letter password and a
        // copy that differs.
        register("ab", "ab", "short", "other")
        waitFor("Почта: меньше трех знаков")
        assertTrue(shows("Логин короче трех символов") && shows("Пароль короче восьми знаков"))
        assertTrue(shows("Пароль и его повтор не совпадают"))
        // performTextInput appends, giving "abcd", which is still without @. The login field also
        // holds "ab", hence the extra label match.
        compose.onNode(hasText("ab") and hasText("Почта")).performTextInput("cd")
        // "shortletters" is long enough but has no digit, and "otherx" still differs from the
        // password.
        compose.onNode(hasText("short")).performTextInput("letters")
        compose.onNode(hasText("other")).performTextInput("x")
        click("Зарегистрироваться")
        waitFor("Почта без символа @")
        assertTrue(shows("Нужны и буквы, и цифры!"))
        assertFalse(backend.requests.any { it.startsWith("POST /auth/register") })
    }

    @Test
    fun aTakenEmailIsRefusedAndTheScreenStays() {
        account("ann@uni.ru", "ann")
        launch()
        waitFor("Авторизация")
        click("Зарегистрироваться")
        // The backend answers 409 for an email that is already registered.
        register("ann@uni.ru", "other", "secret123")
        waitFor("Регистрация не удалась, повторите")
        assertTrue(shows("Регистрация"))
    }

    @Test
    fun signInStoresTheSessionAndANewStartSkipsTheLoginScreen() {
        account("ann@uni.ru", "ann")
        launch()
        signIn("ann@uni.ru")
        assertTrue(koin<AuthStore>().getUserId().isNotEmpty())
        // The second launch finds the stored session and goes straight to the main area.
        launch()
        waitFor("Projects")
        assertFalse(shows("Авторизация"))
    }

    @Test
    fun aRefusedRefreshLeavesTheUserOnTheLoginScreen() {
        account("ann@uni.ru", "ann")
        launch()
        signIn("ann@uni.ru")
        // The new backend knows none of the stored tokens, so the refresh gets 401.
        BackendServer().use { other ->
            System.setProperty("obdevo.backend", other.url)
            launch()
            waitFor("Авторизация")
            assertTrue(other.requests.contains("POST /auth/refresh"))
        }
    }

    @Test
    fun signInFailuresShowTheirOwnTexts() {
        account("ann@uni.ru", "ann")
        launch()
        waitFor("Авторизация")
        // Both fields are empty, so the form is refused without a request.
        click("Войти")
        waitFor("Заполните все поля: почта и пароль пустые!")
        assertFalse(backend.requests.any { it.startsWith("POST /auth/login") })
        type("Почта", "ann@uni.ru")
        type("Пароль", "wrong1234")
        click("Войти")
        waitFor("Неверная почта или пароль, еще раз")
        // With the backend closed, the next attempt gets no answer at all, which shows a different
        // text than a refusal.
        backend.close()
        click("Войти")
        waitFor("Нет ответа от сервера, попробуйте")
        assertTrue(shows("Авторизация"))
    }

    /**
     * Signs in, then sends the intent to NavigationViewModel as the profile screen does.
     */
    private fun signInThenSend(intent: NavigationIntent) {
        account("ann@uni.ru", "ann")
        val scenario = launch()
        signIn("ann@uni.ru")
        // Sends the intent to the activity-scoped ViewModel, skipping the profile screen's
        // buttons.
        scenario.onActivity { ViewModelProvider(it)[NavigationViewModel::class.java].handleIntent(intent) }
        waitFor("Авторизация")
    }

    @Test
    fun signOutForgetsTheSession() {
        signInThenSend(NavigationIntent.Logout)
        // Signing out empties the stored tokens and the local user row.
        assertEquals("", koin<AuthStore>().getRefreshToken())
        assertEquals(null, runBlocking { koin<UserDataBase>().userDao().getUser() })
    }

    @Test
    fun deletingTheAccountRemovesItFromTheBackend() {
        signInThenSend(NavigationIntent.DeleteAccount)
        assertEquals("", koin<AuthStore>().getAccessToken())
        type("Почта", "ann@uni.ru")
        type("Пароль", "secret123")
        click("Войти")
        // The account is gone from the backend, so the same credentials are now refused.
        waitFor("Неверная почта или пароль, еще раз")
    }
}
