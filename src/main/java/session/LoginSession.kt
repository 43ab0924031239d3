package session

import app.login.CommunityRepository
import com.garlevio.android.voicestorm.VoiceStormApp

/** What the sign-in steps share: the repository that finds a community and its sphere. */
object LoginSession {
    val communityRepository: CommunityRepository
        get() = CommunityRepository(VoiceStormApp.instance)
}
