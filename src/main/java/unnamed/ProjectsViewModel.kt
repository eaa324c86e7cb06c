package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import models.Project
import models.ProjectRole
import useCases.CreateProjectUseCase
import useCases.GetProjectsUseCase
import useCases.LikeProjectUseCase
import useCases.UpdateProjectUseCase

/**
 * The projects list with the projects that the user liked here, and saving a new or edited project.
 */
data class ProjectsState(
    val projects: List<Project> = emptyList(),
    val liked: Set<String> = emptySet(),
    val isLoading: Boolean = false,
    val errorMsg: String? = null
)

class ProjectsViewModel(
    private val getProjectsUseCase: GetProjectsUseCase,
    private val likeProjectUseCase: LikeProjectUseCase,
    private val createProjectUseCase: CreateProjectUseCase,
    private val updateProjectUseCase: UpdateProjectUseCase,
) : ViewModel() {
    private val _uiState = MutableStateFlow(ProjectsState())
    val uiState: StateFlow<ProjectsState> = _uiState.asStateFlow()

    fun load() {
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            getProjectsUseCase().onSuccess { projects ->
                _uiState.update { it.copy(projects = projects, isLoading = false, errorMsg = null) }
            }.onFailure { error -> _uiState.update { it.copy(isLoading = false, errorMsg = error.message) } }
        }
    }

    /**
     * The count follows the backend's answer: up when the project is liked now, down when not.
     */
    fun like(projectId: String) {
        viewModelScope.launch {
            likeProjectUseCase(projectId).onSuccess { liked ->
                _uiState.update { state ->
                    state.copy(
                        liked = if (liked) state.liked + projectId else state.liked - projectId,
                        projects = state.projects.map {
                            if (it.id == projectId) it.copy(likesCount = it.likesCount + if (liked) 1 else -1) else it
                        }
                    )
                }
            }
        }
    }

    /**
     * Creates the project, or updates the given one; onDone gets the project as saved once the backend has it.
     */
    fun save(project: Project?, title: String, description: String, industry: String, roles: List<ProjectRole>, onDone: (Project) -> Unit) {
        viewModelScope.launch {
            val result = if (project == null) createProjectUseCase(title, description, industry, roles)
            else updateProjectUseCase(project.id, title, description, industry, roles).map {
                project.copy(title = title, description = description, industry = industry, roles = roles, neededRoles = roles.map { it.roleName })
            }
            result.onSuccess(onDone).onFailure { error -> _uiState.update { it.copy(errorMsg = error.message) } }
        }
    }
}
