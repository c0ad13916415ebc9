/*
 * Launcher activity that inflates the main pager layout through its generated view binding and
 * shows the binding's root view.
 */
package app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.databinding.MainPagerBinding;

/**
 * The launcher: shows the main screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MainPagerBinding.inflate(getLayoutInflater()).getRoot());
    }
}
