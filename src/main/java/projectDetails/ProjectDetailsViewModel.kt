/*
 * Holds everything the project details screen shows besides the project itself, in one immutable
 * state flow. load fetches the user id, comments, applicants, members and participation one after
 * another. The other methods each send one action and, on success, refresh only the parts that
 * action touches. Every call runs in viewModelScope, and failed fetches fall back to empty lists
 * rather than exposing errors.
 */
package projectDetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import models.ProjectApplicant
import models.ProjectComment
import models.User
import useCases.DeleteProjectUseCase
import useCases.GetApplicantsUseCase
import useCases.GetCommentsUseCase
import useCases.GetMyParticipationProjectsUseCase
import useCases.GetProjectMembersUseCase
import useCases.GetUserInfoUseCase
import useCases.PostCommentUseCase
import useCases.PostProjectResponseUseCase
import useCases.UpdateApplicantStatusUseCase

/**
 * Applicants are loaded for the project's author only; participation lists the projects the user is a member of.
 */
data class ProjectDetailsState(
    val userId: String? = null,
    val comments: List<ProjectComment> = emptyList(),
    val applicants: List<ProjectApplicant> = emptyList(),
    val members: List<User> = emptyList(),
    val participation: List<Int> = emptyList(),
    val responded: Boolean = false,
)

class ProjectDetailsViewModel(
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val getCommentsUseCase: GetCommentsUseCase,
    private val postCommentUseCase: PostCommentUseCase,
    private val postProjectResponseUseCase: PostProjectResponseUseCase,
    private val getApplicantsUseCase: GetApplicantsUseCase,
    private val updateApplicantStatusUseCase: UpdateApplicantStatusUseCase,
    private val getProjectMembersUseCase: GetProjectMembersUseCase,
    private val getMyParticipationProjectsUseCase: GetMyParticipationProjectsUseCase,
    private val deleteProjectUseCase: DeleteProjectUseCase,
) : ViewModel() {
    /**
     * Mutable only here; the screen gets a read-only view.
     */
    private val _uiState = MutableStateFlow(ProjectDetailsState())
    val uiState: StateFlow<ProjectDetailsState> = _uiState.asStateFlow()

    fun load(projectId: String, authorId: String) {
        viewModelScope.launch {
            // A failed user lookup gives a null userId, which equals no authorId, so applicants
            // are not requested.
            val userId = getUserInfoUseCase().getOrNull()?.id
            // The fetches run inside update's lambda. If the state changes meanwhile, for example
            // after a comment is posted, the compare-and-set fails and the lambda runs again with
            // all its requests.
            _uiState.update {
                it.copy(
                    userId = userId,
                    comments = getCommentsUseCase(projectId).getOrDefault(emptyList()),
                    applicants = if (userId == authorId) getApplicantsUseCase(projectId).getOrDefault(emptyList()) else emptyList(),
                    members = getProjectMembersUseCase(projectId).getOrDefault(emptyList()),
                    participation = getMyParticipationProjectsUseCase().getOrDefault(emptyList()),
                )
            }
        }
    }

    fun comment(projectId: String, content: String) {
        viewModelScope.launch {
            // After success the whole comment list is refetched rather than appended to locally; a
            // failed refetch empties it.
            postCommentUseCase(projectId, content).onSuccess {
                val comments = getCommentsUseCase(projectId).getOrDefault(emptyList())
                _uiState.update { it.copy(comments = comments) }
            }
        }
    }

    fun respond(projectId: String, message: String) {
        // Only success sets responded; a failure changes nothing.
        viewModelScope.launch { postProjectResponseUseCase(projectId, message).onSuccess { _uiState.update { it.copy(responded = true) } } }
    }

    fun decide(projectId: String, applicantId: Int, accept: Boolean) {
        viewModelScope.launch {
            // The applicant id is sent as a string with status "accepted" or "rejected". After
            // success, applicants and members are refetched, and either refetch that fails leaves
            // its list empty.
            updateApplicantStatusUseCase(applicantId.toString(), if (accept) "accepted" else "rejected").onSuccess {
                val applicants = getApplicantsUseCase(projectId).getOrDefault(emptyList())
                val members = getProjectMembersUseCase(projectId).getOrDefault(emptyList())
                _uiState.update { it.copy(applicants = applicants, members = members) }
            }
        }
    }

    fun delete(projectId: String, onDeleted: () -> Unit) {
        // onDeleted is called only on success, from the coroutine; a failure has no visible
        // effect.
        viewModelScope.launch { deleteProjectUseCase(projectId).onSuccess { onDeleted() } }
    }
}
