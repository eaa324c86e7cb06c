/*
 * Runs two signed-in flows against the test backend. The first checks that notifications built
 * from another user's response and comment are listed newest first. The second checks that the
 * onboarding draft outlives the activity, fills the profile on save, and is cleared together with
 * the filled flag on sign-out. Backend state is seeded through api with tokens from account, and
 * screens are checked through their visible texts.
 */
package app

import local.secureStore.FormDataStore
import local.secureStore.ProfileFillStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import screenTexts

class OnBoardingTest : AppTest() {
    @Test
    fun notificationsComeFromEventsNewestFirst() {
        val ann = account("ann@uni.ru", "ann")
        // The project id is cut from the creation response with a regex, because the later
        // response and comment requests must name it.
        val id = Regex("\"id\":(\\d+)").find(api("POST", "/projects", """{"title":"Трекер"}""", ann).second)!!.groupValues[1]
        launch()
        signIn("ann@uni.ru")
        // Opening notifications before any event exists pins down the empty state first.
        click("Notifications")
        waitFor("Уведомлений пока нет")
        val bob = account("bob@uni.ru", "bob")
        api("POST", "/responses", """{"projectId":$id,"message":"Хочу"}""", bob)
        api("POST", "/projects/$id/comments", """{"content":"Класс"}""", bob)
        // Leaving and reopening the tab makes the list load again after the two events.
        click("Projects")
        click("Notifications")
        waitFor("bob откликнулся на проект «Трекер»")
        val texts = compose.screenTexts()
        // Both lines are on screen and the comment was sent after the response, so the comment
        // must come first in reading order.
        assertTrue(texts.indexOf("bob прокомментировал проект «Трекер»") < texts.indexOf("bob откликнулся на проект «Трекер»"))
    }

    @Test
    fun theOnboardingKeepsItsDraftAndFillsTheProfileOnce() {
        account("ann@uni.ru", "ann", filled = false)
        val first = launch()
        signIn("ann@uni.ru", main = false)
        click("Далее")
        type("Имя и фамилия", "Анна Петрова")
        // Closing the first activity and launching a new one checks that the typed name is kept
        // outside the screen's own state.
        first.close()
        val second = launch()
        click("Далее")
        waitFor("Анна Петрова")
        type("Университет", "МГУ")
        click("Сохранить")
        waitFor("Projects")
        assertTrue(koin<ProfileFillStore>().isProfileFilled())
        // A separate account reads user 1, taken to be ann as the first account made, to confirm
        // the name reached the backend.
        assertTrue(api("GET", "/users/1", token = account("eve@uni.ru", "eve")).second.contains("\"fullName\":\"Анна Петрова\""))
        second.close()
        launch()
        waitFor("Projects")
        assertFalse(shows("Добро пожаловать!"))
        click("Profile")
        click("Выйти")
        waitFor("Авторизация")
        // Sign-out must reset both the filled flag and the stored draft name.
        assertFalse(koin<ProfileFillStore>().isProfileFilled())
        assertEquals("", koin<FormDataStore>().draft.fullName)
    }
}
