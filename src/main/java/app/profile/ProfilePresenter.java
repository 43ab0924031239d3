package app.profile;

import com.garlevio.dsapi.v1.type.DsApiUser;

/** A member's profile as the profile screens show it. */
public class ProfilePresenter {
    private final DsApiUser user;

    public ProfilePresenter(DsApiUser user) {
        this.user = user;
    }

    public DsApiUser getUser() {
        return user;
    }
}
