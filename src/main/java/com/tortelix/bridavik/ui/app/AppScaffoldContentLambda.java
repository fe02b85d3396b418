/*
 * A Function3 that holds one of two groups of arguments and, when invoked with a scope, a composer
 * and a changed value, passes them all to either scaffoldBody or createFlowContent. Each
 * constructor fixes kind (0 or 1) and fills the same Object fields with values of different types.
 * invoke casts each field back to the type its branch expects, so the field slots mean different
 * things depending on which constructor built the object.
 */
package com.tortelix.bridavik.ui.app;

import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.LongTermGoalCreateFlowKt;
import com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel;
import com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel;
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermGoalCreateFlowState;
import com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel;

import java.util.List;

public final class AppScaffoldContentLambda implements kotlin.jvm.functions.Function3 {
    /**
     * Holds an AppDataViewModel when kind is 0 and a List when kind is 1.
     */
    public final Object data;
    public final boolean flag;
    public final Object handler;
    public final int kind;
    /**
     * Sets kind to 0, so invoke later calls scaffoldBody and casts handler to NavHostController
     * and data, info, auth and session to their view-model types.
     */
    public AppScaffoldContentLambda(boolean flag, f2.f_2 state, androidx.navigation.NavHostController handler, AppDataViewModel data, AppInfoViewModel info, AuthViewModel auth, CloudSyncSessionViewModel session, String label, UserPreferencesRepository preferences, kotlin.jvm.functions.Function0 callback) {
        kind = 0;
        this.flag = flag;
        this.state = state;
        this.handler = handler;
        this.data = data;
        this.info = info;
        this.auth = auth;
        this.session = session;
        this.label = label;
        this.preferences = preferences;
        this.callback = callback;
    }
    /**
     * Sets kind to 1. Its seventh argument goes into callback, and the last three Function0
     * arguments go into the session, label and preferences slots, which invoke casts back to
     * Function0.
     */
    public AppScaffoldContentLambda(boolean flag, LongTermGoalCreateFlowState state, kotlin.jvm.functions.Function1 handler, List data, kotlin.jvm.functions.Function1 info, kotlin.jvm.functions.Function1 auth, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function0 session, kotlin.jvm.functions.Function0 label, kotlin.jvm.functions.Function0 preferences) {
        kind = 1;
        this.flag = flag;
        this.state = state;
        this.handler = handler;
        this.data = data;
        this.info = info;
        this.auth = auth;
        this.callback = callback;
        this.session = session;
        this.label = label;
        this.preferences = preferences;
    }
    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // No constructor sets any kind other than 0 or 1, so default is reached only when kind is
        // 1.
        switch (kind) {
            case 0:
                // In this branch scope must be an a1.o1. callback is passed without a cast because
                // the field is already typed Function0.
                return AppScaffoldKt.scaffoldBody(flag, (f2.f_2) state, (androidx.navigation.NavHostController) handler, (AppDataViewModel) data, (AppInfoViewModel) info, (AuthViewModel) auth, (CloudSyncSessionViewModel) session, (String) label, (UserPreferencesRepository) preferences, callback, (a1.o1) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
            default:
                // In this branch scope must be an a1.a0_2. Fields are passed in the same order the
                // kind-1 constructor filled them, so callback comes before session, label and
                // preferences.
                return LongTermGoalCreateFlowKt.createFlowContent(flag, (LongTermGoalCreateFlowState) state, (kotlin.jvm.functions.Function1) handler, (List) data, (kotlin.jvm.functions.Function1) info, (kotlin.jvm.functions.Function1) auth, callback, (kotlin.jvm.functions.Function0) session, (kotlin.jvm.functions.Function0) label, (kotlin.jvm.functions.Function0) preferences, (a1.a0_2) scope, (androidx.compose.runtime.Composer) composer, (Integer) changed);
        }
    }
    /**
     * The only slot both constructors fill with a Function0, so it is typed that way instead of
     * Object.
     */
    public final kotlin.jvm.functions.Function0 callback;
    public final Object info;
    public final Object auth;
    public final Object state;
    public final Object session;
    public final Object label;
    public final Object preferences;
}
