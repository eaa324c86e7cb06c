/*
 * Covers the profile screens of a signed-in user. The tests search other participants, then open
 * and bookmark one, and show the error when the chosen participant is deleted meanwhile. They also
 * edit, save and sign out of one's own profile, and delete the account behind a confirmation
 * dialog. Each test seeds accounts, launches, signs in and drives the UI by visible texts and
 * content descriptions.
 */
package app

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ProfileTest : AppTest() {
    /**
     * Targets the editable node with the hint text and replaces its whole content, so each call
     * searches for exactly the given query.
     */
    private fun search(query: String) =
        compose.onNode(hasSetTextAction() and hasText("Имя или логин")).performTextReplacement(query)

    @Test
    fun searchFindsParticipantsAndOpensTheirProfiles() {
        account("ann@uni.ru", "ann")
        account("bob@uni.ru", "bob")
        launch()
        signIn("ann@uni.ru")
        click("Search")
        waitFor("Имя или логин")
        search("bo")
        // Of the two accounts made, only bob's login contains "bo".
        waitFor("Найдено: 1")
        search("zzz")
        waitFor("Никого не нашлось")
        search("bob")
        click("@bob")
        waitFor("Имя")
        assertTrue(shows("@bob") && shows("bob"))
        compose.onNodeWithContentDescription("В закладки").performClick()
        // The button's description changing to the bookmarked form is the sign that the click took
        // effect, so the test waits for it rather than asserting at once.
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("В закладках")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aParticipantWhoIsGoneShowsTheError() {
        account("ann@uni.ru", "ann")
        val bob = account("bob@uni.ru", "bob")
        launch()
        signIn("ann@uni.ru")
        click("Search")
        search("bob")
        waitFor("@bob")
        // Bob deletes his own account after the search result is shown, so opening the entry must
        // meet a missing user. The path /users/2 assumes bob was the second account created.
        api("DELETE", "/users/2", token = bob)
        click("@bob")
        waitFor("Не удалось загрузить профиль")
    }

    @Test
    fun theOwnProfileIsEditedSavedAndSignedOutOf() {
        account("ann@uni.ru", "ann")
        launch()
        signIn("ann@uni.ru")
        click("Profile")
        waitFor("@ann · ann@uni.ru")
        click("Редактировать профиль")
        type("Университет", "МГУ")
        type("Навыки", "Kotlin, SQL")
        click("Сохранить")
        waitFor("Редактировать профиль")
        assertTrue(shows("МГУ") && shows("Kotlin") && shows("SQL"))
        // Skills typed as one comma-separated line must reach the backend as a two-item list.
        assertTrue(api("GET", "/users/1", token = account("eve@uni.ru", "eve")).second.contains("\"skills\":[\"Kotlin\",\"SQL\"]"))
        click("Выйти")
        waitFor("Авторизация")
        // Neither the login success message nor the account's email may stay visible after
        // sign-out.
        assertFalse(shows("Вход прошел успешно!") || shows("ann@uni.ru"))
    }

    @Test
    fun deletingTheAccountAsksFirst() {
        account("ann@uni.ru", "ann")
        launch()
        signIn("ann@uni.ru")
        click("Profile")
        click("Удалить аккаунт")
        click("Отмена")
        // Cancelling must leave the profile screen open.
        assertTrue(shows("Профиль"))
        click("Удалить аккаунт")
        waitFor("Удалить аккаунт?")
        // The last node with this exact text is taken as the dialog's confirm button.
        compose.onAllNodesWithText("Удалить").onLast().performClick()
        waitFor("Авторизация")
        // The request log proves the deletion reached the backend, not only that the app returned
        // to login.
        assertTrue(backend.requests.contains("DELETE /users/1"))
        assertFalse(shows("Вход прошел успешно!") || shows("ann@uni.ru"))
    }
}
