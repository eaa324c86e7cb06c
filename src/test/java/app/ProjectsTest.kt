/*
 * Exercises the project list and the project screen against the test backend. Covered are likes
 * and creation from the list, the author's editing, deciding on an applicant and deleting, another
 * user's single response and comments, and the use case's fallback to cached data. Projects are
 * seeded through the API with project, which returns the new id. UI steps are driven by visible
 * texts and content descriptions. The last test calls GetProjectsUseCase from Koin directly and
 * redirects it through the obdevo.backend system property.
 */
package app

import BackendServer
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import useCases.GetProjectsUseCase

class ProjectsTest : AppTest() {
    /**
     * Creates a project with one role as the token's owner and returns the first number that
     * follows "id": in the response body.
     */
    private fun project(token: String, title: String): Int =
        Regex("\"id\":(\\d+)").find(api("POST", "/projects", """{"title":"$title","description":"Описание","roles":[{"roleName":"Дизайнер"}]}""", token).second)!!
            .groupValues[1].toInt()

    @Test
    fun theListShowsLikesAndCreatesProjects() {
        project(account("ann@uni.ru", "ann"), "Трекер привычек")
        account("bob@uni.ru", "bob")
        launch()
        signIn("bob@uni.ru")
        waitFor("Трекер привычек")
        compose.onNodeWithContentDescription("Нравится").performClick()
        // The like button's description flips after the first press; pressing it again takes the
        // count from 1 back to 0.
        waitFor("1")
        compose.onNodeWithContentDescription("Не нравится").performClick()
        waitFor("0")
        click("Новый проект")
        type("Название", "Бот расписания")
        // Roles are typed as one comma-separated line; the check below expects "Дизайн" as its own
        // roleName on the backend.
        type("Роли", "Бэкенд, Дизайн")
        click("Сохранить")
        waitFor("Бот расписания")
        assertTrue(api("GET", "/projects", token = account("eve@uni.ru", "eve")).second.contains("\"roleName\":\"Дизайн\""))
    }

    @Test
    fun theAuthorEditsDecidesOnApplicantsAndDeletes() {
        val ann = account("ann@uni.ru", "ann")
        val id = project(ann, "Трекер привычек")
        api("POST", "/responses", """{"projectId":$id,"message":"Хочу в команду"}""", account("bob@uni.ru", "bob"))
        launch()
        signIn("ann@uni.ru")
        click("Трекер привычек")
        // Applicant lines read "login: message (status)", so the accept shows up as a text change.
        waitFor("bob: Хочу в команду (pending)")
        click("Принять")
        waitFor("bob: Хочу в команду (accepted)")
        assertTrue(shows("bob"))
        click("Редактировать")
        // The title field is found by its current text and its whole content is replaced.
        compose.onNodeWithText("Трекер привычек").performTextReplacement("Трекер сна")
        click("Сохранить")
        waitFor("Редактировать")
        assertTrue(shows("Трекер сна") && !shows("Трекер привычек"))
        compose.onNodeWithContentDescription("Назад").performClick()
        waitFor("Трекер сна")
        click("Трекер сна")
        click("Удалить")
        waitFor("Это действие нельзя отменить.")
        // With the screen's button and the dialog's confirm both reading "Удалить", the last one
        // is taken as the confirm.
        compose.onAllNodesWithText("Удалить").onLast().performClick()
        waitFor("Проектов пока нет")
        assertFalse(api("GET", "/projects", token = ann).second.contains("Трекер"))
    }

    @Test
    fun othersRespondOnceAndEveryoneComments() {
        val ann = account("ann@uni.ru", "ann")
        val id = project(ann, "Трекер привычек")
        account("bob@uni.ru", "bob")
        launch()
        signIn("bob@uni.ru")
        click("Трекер привычек")
        type("Расскажите о себе и почему хотите участвовать", "Хочу в команду")
        // Two "Отправить" buttons are on screen; the first is taken to be the response form's, and
        // the later click sends the comment.
        compose.onAllNodesWithText("Отправить").onFirst().performClick()
        waitFor("Отклик отправлен")
        type("Написать комментарий...", "Отличная идея")
        click("Отправить")
        waitFor("bob: Отличная идея")
        // The first id in ann's view of the responses is bob's, which is then accepted behind the
        // app's back.
        val applicant = Regex("\"id\":(\\d+)").find(api("GET", "/projects/$id/responses", token = ann).second)!!.groupValues[1]
        api("PATCH", "/responses/$applicant", """{"status":"accepted"}""", ann)
        compose.onNodeWithContentDescription("Назад").performClick()
        click("Трекер привычек")
        waitFor("bob: Отличная идея")
        // After reopening, an accepted participant must see neither the response form nor its sent
        // notice, while the comment stays.
        assertFalse(shows("Расскажите о себе и почему хотите участвовать") || shows("Отклик отправлен"))
    }

    @Test
    fun theCachedListStandsInOnlyWhenTheBackendIsUnreachable() {
        project(account("ann@uni.ru", "ann"), "Трекер привычек")
        launch()
        signIn("ann@uni.ru")
        waitFor("Трекер привычек")
        // A second, empty server answers but does not know the current token, so an answer that is
        // an error must give failure, not the cached list.
        BackendServer().use { other ->
            System.setProperty("obdevo.backend", other.url)
            assertTrue(runBlocking { koin<GetProjectsUseCase>()() }.isFailure)
        }
        // Once the original backend is closed its address refuses connections, and only then must
        // the use case return the list cached by the first load.
        backend.close()
        System.setProperty("obdevo.backend", backend.url)
        assertEquals(listOf("Трекер привычек"), runBlocking { koin<GetProjectsUseCase>()() }.getOrThrow().map { it.title })
    }
}
